/*
 * Two constant int ids for XML resources, inlined at compile time.
 */
package com.elvitro.adtool;

public final class R$xml {
    public static final int file_paths = 0x7f130001;
    public static final int gdt_file_path = 0x7f130003;

    private R$xml() {
    }
}
