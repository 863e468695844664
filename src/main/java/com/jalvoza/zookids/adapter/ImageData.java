/*
 * Holds two drawable-id tables of 42 entries each, 15 farm animals followed by 27 zoo animals,
 * listed in the same order. The grid draws from SHOW_DRAWABLES and the pager from IMAGE_DRAWABLES,
 * so one position index picks the same animal in both. The class is abstract and only hosts the
 * static tables, which only classes in this package can read.
 */
package com.jalvoza.zookids.adapter;

import com.jalvoza.zookids.R;

public abstract class ImageData {

    /**
     * Full-size pictures for the pager. Indexes 0 to 14 are farm_animal_01 to _15 and 15 to 41 are
     * zoo_animal_01 to _27, so position 15 gives zoo_animal_01.
     */
    static final int[] IMAGE_DRAWABLES = {
            R.drawable.farm_animal_01,
            R.drawable.farm_animal_02,
            R.drawable.farm_animal_03,
            R.drawable.farm_animal_04,
            R.drawable.farm_animal_05,
            R.drawable.farm_animal_06,
            R.drawable.farm_animal_07,
            R.drawable.farm_animal_08,
            R.drawable.farm_animal_09,
            R.drawable.farm_animal_10,
            R.drawable.farm_animal_11,
            R.drawable.farm_animal_12,
            R.drawable.farm_animal_13,
            R.drawable.farm_animal_14,
            R.drawable.farm_animal_15,
            R.drawable.zoo_animal_01,
            R.drawable.zoo_animal_02,
            R.drawable.zoo_animal_03,
            R.drawable.zoo_animal_04,
            R.drawable.zoo_animal_05,
            R.drawable.zoo_animal_06,
            R.drawable.zoo_animal_07,
            R.drawable.zoo_animal_08,
            R.drawable.zoo_animal_09,
            R.drawable.zoo_animal_10,
            R.drawable.zoo_animal_11,
            R.drawable.zoo_animal_12,
            R.drawable.zoo_animal_13,
            R.drawable.zoo_animal_14,
            R.drawable.zoo_animal_15,
            R.drawable.zoo_animal_16,
            R.drawable.zoo_animal_17,
            R.drawable.zoo_animal_18,
            R.drawable.zoo_animal_19,
            R.drawable.zoo_animal_20,
            R.drawable.zoo_animal_21,
            R.drawable.zoo_animal_22,
            R.drawable.zoo_animal_23,
            R.drawable.zoo_animal_24,
            R.drawable.zoo_animal_25,
            R.drawable.zoo_animal_26,
            R.drawable.zoo_animal_27
    };

    /**
     * Thumbnails for the grid, and its length sets the grid's item count. It must stay as long as
     * IMAGE_DRAWABLES so any grid position is also a valid pager position. Position 16 gives
     * show_zoo_02.
     */
    static final int[] SHOW_DRAWABLES = {
            R.drawable.show_animal_01,
            R.drawable.show_animal_02,
            R.drawable.show_animal_03,
            R.drawable.show_animal_04,
            R.drawable.show_animal_05,
            R.drawable.show_animal_06,
            R.drawable.show_animal_07,
            R.drawable.show_animal_08,
            R.drawable.show_animal_09,
            R.drawable.show_animal_10,
            R.drawable.show_animal_11,
            R.drawable.show_animal_12,
            R.drawable.show_animal_13,
            R.drawable.show_animal_14,
            R.drawable.show_animal_15,
            R.drawable.show_zoo_01,
            R.drawable.show_zoo_02,
            R.drawable.show_zoo_03,
            R.drawable.show_zoo_04,
            R.drawable.show_zoo_05,
            R.drawable.show_zoo_06,
            R.drawable.show_zoo_07,
            R.drawable.show_zoo_08,
            R.drawable.show_zoo_09,
            R.drawable.show_zoo_10,
            R.drawable.show_zoo_11,
            R.drawable.show_zoo_12,
            R.drawable.show_zoo_13,
            R.drawable.show_zoo_14,
            R.drawable.show_zoo_15,
            R.drawable.show_zoo_16,
            R.drawable.show_zoo_17,
            R.drawable.show_zoo_18,
            R.drawable.show_zoo_19,
            R.drawable.show_zoo_20,
            R.drawable.show_zoo_21,
            R.drawable.show_zoo_22,
            R.drawable.show_zoo_23,
            R.drawable.show_zoo_24,
            R.drawable.show_zoo_25,
            R.drawable.show_zoo_26,
            R.drawable.show_zoo_27
    };
}
