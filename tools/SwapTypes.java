/*
 * Rewrites a built apk in place and then edits the generated R sources. main runs each zip entry
 * through a little-endian buffer. resources.arsc goes to arsc, which hands each package 0x7f chunk
 * to pkg; pkg edits the type-name pool and the type chunk ids, and entries rewrites the ids held
 * in each value. Binary XML goes to xml. Every edit overwrites bytes at fixed offsets, so no chunk
 * size changes and every offset stays valid.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Build step: aapt v1 must give attr the type id 0x01, while R.java has anim there. res/values/public.xml
 * pins anim at 0x03; this swaps the type ids 0x01 and 0x03 of package 0x7f everywhere aapt wrote them:
 * resources.arsc, every compiled XML of the apk and the generated library R classes.
 * Usage: java tools/SwapTypes.java target/resources.apk target/generated-sources/r
 */
public class SwapTypes {

    /**
     * Only the top 16 bits decide: 0x7f010005 becomes 0x7f030005 and back again. Ids of other
     * packages or types, such as 0x7f020001 or 0x01010000, come back unchanged.
     */
    static int swap(int id) {
        int type = id >>> 16;
        if (type == 0x7f01) return (0x7f03 << 16) | (id & 0xffff);
        if (type == 0x7f03) return (0x7f01 << 16) | (id & 0xffff);
        return id;
    }

    static void swapInt(ByteBuffer b, int at) {
        b.putInt(at, swap(b.getInt(at)));
    }

    /** A Res_value at {@code at}: references and attribute references carry an id. */
    static void swapValue(ByteBuffer b, int at) {
        // The Res_value layout is a 2-byte size, one reserved byte, the data type byte at +3, then
        // 4 data bytes at +4; 0x01 is a reference and 0x02 an attribute reference.
        int dataType = b.get(at + 3) & 0xff;
        if (dataType == 0x01 || dataType == 0x02) swapInt(b, at + 4);
    }

    static void arsc(ByteBuffer b) {
        int headerSize = b.getShort(2) & 0xffff;
        // Every chunk starts with a 2-byte type, a 2-byte header size and a 4-byte total size at
        // +4, which is the step to the next chunk; 0x0200 is a package, and its id is at +8.
        for (int at = headerSize; at < b.limit(); at += b.getInt(at + 4)) {
            if ((b.getShort(at) & 0xffff) == 0x0200 && b.getInt(at + 8) == 0x7f) pkg(b, at);
        }
    }

    static void pkg(ByteBuffer b, int start) {
        int headerSize = b.getShort(start + 2) & 0xffff;
        int end = start + b.getInt(start + 4);
        // Type names: entry i names type i + 1, so entries 0 and 2 change places.
        int pool = start + b.getInt(start + 8 + 4 + 256);
        // The string offsets array starts right after the pool's own header; each slot is 4 bytes,
        // so entry 2 is 8 bytes past entry 0.
        int offsets = pool + (b.getShort(pool + 2) & 0xffff);
        int first = b.getInt(offsets);
        b.putInt(offsets, b.getInt(offsets + 8));
        b.putInt(offsets + 8, first);
        for (int at = start + headerSize; at < end; at += b.getInt(at + 4)) {
            int type = b.getShort(at) & 0xffff;
            if (type == 0x0202 || type == 0x0201) {
                int id = b.get(at + 8) & 0xff;
                // 4 - id maps 1 to 3 and 3 to 1; for example, a type chunk with id 3 becomes 1.
                if (id == 1 || id == 3) b.put(at + 8, (byte) (4 - id));
            }
            // Only type chunks (0x0201) hold entries; typeSpec chunks (0x0202) just get their id
            // changed above.
            if (type == 0x0201) entries(b, at);
        }
    }

    static void entries(ByteBuffer b, int chunk) {
        int headerSize = b.getShort(chunk + 2) & 0xffff;
        // The entry count is at +12 and the start of the entry data at +16, relative to the chunk;
        // the offset array follows the chunk header.
        int count = b.getInt(chunk + 12);
        int entriesStart = chunk + b.getInt(chunk + 16);
        for (int i = 0; i < count; i++) {
            int offset = b.getInt(chunk + headerSize + 4 * i);
            // An offset of -1 marks an absent entry, which has no data to edit.
            if (offset == -1) continue;
            int entry = entriesStart + offset;
            int size = b.getShort(entry) & 0xffff;
            int flags = b.getShort(entry + 2) & 0xffff;
            // Without flag 0x0001 the entry is simple: one Res_value follows its header of size
            // bytes.
            if ((flags & 0x0001) == 0) {
                swapValue(b, entry + size);
                continue;
            }
            // A complex entry holds its parent id at +8 and its map count at +12. Each map that
            // follows is a 4-byte attribute id plus an 8-byte Res_value, which is why the loop
            // steps 12 bytes.
            swapInt(b, entry + 8);
            int maps = b.getInt(entry + 12);
            for (int m = 0, at = entry + size; m < maps; m++, at += 12) {
                swapInt(b, at);
                swapValue(b, at + 4);
            }
        }
    }

    static void xml(ByteBuffer b) {
        int headerSize = b.getShort(2) & 0xffff;
        for (int at = headerSize; at < b.limit(); at += b.getInt(at + 4)) {
            int type = b.getShort(at) & 0xffff;
            int chunkHeader = b.getShort(at + 2) & 0xffff;
            int size = b.getInt(at + 4);
            if (type == 0x0180) {
                // Chunk 0x0180 is the resource map: a plain array of 4-byte attribute ids filling
                // the chunk after its header.
                for (int i = at + chunkHeader; i < at + size; i += 4) swapInt(b, i);
            } else if (type == 0x0102) {
                int ext = at + chunkHeader;
                int attrStart = b.getShort(ext + 8) & 0xffff;
                int attrSize = b.getShort(ext + 10) & 0xffff;
                int attrCount = b.getShort(ext + 12) & 0xffff;
                // A start-element chunk (0x0102) gives its attribute start, size and count at +8,
                // +10 and +12 of its extension. Each attribute keeps its typed value at +12.
                for (int i = 0; i < attrCount; i++) swapValue(b, ext + attrStart + i * attrSize + 12);
            } else if (type == 0x0104) {
                // In a CDATA chunk (0x0104) a 4-byte string index comes first, then the typed
                // value.
                swapValue(b, at + chunkHeader + 4);
            }
        }
    }

    public static void main(String[] args) throws IOException {
        Path apk = Paths.get(args[0]);
        Path out = Paths.get(args[0] + ".tmp");
        try (ZipFile zip = new ZipFile(apk.toFile());
             ZipOutputStream zos = new ZipOutputStream(Files.newOutputStream(out))) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                byte[] data;
                try (InputStream in = zip.getInputStream(e)) {
                    data = in.readAllBytes();
                }
                ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
                if (e.getName().equals("resources.arsc")) arsc(b);
                else if (e.getName().endsWith(".xml") && data.length > 8 && b.getShort(0) == 0x0003) xml(b);
                ZipEntry n = new ZipEntry(e.getName());
                n.setMethod(e.getMethod());
                // ZipOutputStream needs the size, compressed size and CRC before a STORED entry is
                // written; the bytes may have changed, so they are computed afresh.
                if (e.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    n.setSize(data.length);
                    n.setCompressedSize(data.length);
                    n.setCrc(crc.getValue());
                }
                zos.putNextEntry(n);
                zos.write(data);
                zos.closeEntry();
            }
        }
        // The apk is replaced only after the whole archive was written to the .tmp file.
        Files.move(out, apk, StandardCopyOption.REPLACE_EXISTING);

        Pattern id = Pattern.compile("0x7f0([13])([0-9a-f]{4})");
        List<Path> sources = new ArrayList<>();
        try (Stream<Path> walk = Files.walk(Paths.get(args[1]))) {
            walk.filter(p -> p.toString().endsWith(".java")).forEach(sources::add);
        }
        for (Path p : sources) {
            Matcher m = id.matcher(Files.readString(p));
            StringBuilder sb = new StringBuilder();
            while (m.find()) m.appendReplacement(sb, "0x7f0" + (m.group(1).equals("1") ? "3" : "1") + m.group(2));
            m.appendTail(sb);
            Files.writeString(p, sb.toString());
        }
    }
}
