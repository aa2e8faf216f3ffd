/*
 * Groups plug-in package files by the package name parsed from each file name, and keeps each
 * group sorted newest version first. The constructor does all the work: files whose names don't
 * parse are skipped, then every group is sorted. Callers must read the launcher group before
 * calling takeOtherGroups, because that call removes the launcher group from the shared map.
 */
package com.zennora.appara.upgrade.model;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 按包名将所有ARA完整包进行分组，
 * 每个分组按照版本号排序，最新的在最前面
 */
public class ApkIndex {
    /**
     * Maps a package name to its files. A key exists only once a valid file with that name was
     * added, so no list here is empty.
     */
    private HashMap<String, ArrayList<ApkName>> groups;

    public ApkIndex(File[] files) {
        groups = new HashMap<>();
        groupFiles(files);
    }

    private void groupFiles(File[] files) {
        for (File file : files) {
            ApkName apkName = new ApkName(file);
            if (apkName.isValid()) {
                ArrayList<ApkName> list = null;
                if (groups.containsKey(apkName.getPackageName())) {
                    list = groups.get(apkName.getPackageName());
                } else {
                    list = new ArrayList<>();
                    groups.put(apkName.getPackageName(), list);
                }

                if (list != null) {
                    list.add(apkName);
                }
            }
        }

        // 按照版本号在每个分组排序
        Iterator<ArrayList<ApkName>> iterator = groups.values().iterator();
        while (iterator.hasNext()) {
            ArrayList<ApkName> apkNames = iterator.next();
            Collections.sort(apkNames, versionComparator);
        }
    }

    private Comparator<ApkName> versionComparator = new Comparator<ApkName>() {
        @Override
        public int compare(ApkName o1, ApkName o2) {
            return compareVersions(o1, o2);
        }

        private int compareVersions(ApkName o1, ApkName o2) {
            // Higher versions sort first: versions 7 and 5 give -1, so 7 comes before 5. Equal
            // versions give 0, and because Collections.sort is stable they keep their file order.
            if (o1.getVersion() > o2.getVersion()) {
                return -1;
            } else if (o1.getVersion() == o2.getVersion()) {
                return 0;
            } else {
                return 1;
            }
        }
    };

    /**
     * 取出启动器包名所对应的列表
     */
    public ArrayList<ApkName> getLauncherGroup() {
        return groups.get("com.elbebex.launcher");
    }

    /**
     * 取出列表，并把启动器包名所对应的列表项剔除掉
     */
    public Collection<ArrayList<ApkName>> takeOtherGroups() {
        // 剥离出启动器
        groups.remove("com.elbebex.launcher");
        // This is the map's live values view, so later changes to the index show through it.
        return groups.values();
    }

}
