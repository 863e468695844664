/*
 * Contract for a fragment that handles the back press itself.
 */
package com.jalvoza.zookids.fragment;

public interface IOnBackPressed {
    boolean onBackPressed();
}
