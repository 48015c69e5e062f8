/*
 * Lists the entries of one directory by name, with the last extension removed from each.
 */
package com.renritix.sunboyparents.util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 目录里的文件
 */
public class CreateFileUtil {

    /** 目录里各文件的名字（不带扩展名）；目录不存在时为空表 */
    public static List<String> getAllDirName(String dir) {
        List<String> names = new ArrayList<>();
        // listFiles gives null when the path is missing, is not a directory or cannot be read; the
        // null check turns all of these into an empty list.
        File[] files = new File(dir).listFiles();
        if (files != null) {
            for (File f : files) {
                String name = f.getName();
                int dot = name.lastIndexOf('.');
                // Only the last dot counts, so "a.b.jpg" gives "a.b"; a dot at index 0 is not
                // treated as an extension, so ".nomedia" stays ".nomedia"; directories are listed
                // too.
                names.add(dot > 0 ? name.substring(0, dot) : name);
            }
        }
        return names;
    }
}
