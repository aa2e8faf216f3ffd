package com.elbebex.core;

import com.elbebex.core.model.WkAccessPoint;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * AccessPoint实体列表缓存
 *
 * @deprecated 不要使用
 */
@Deprecated
public class AccessPointHolder {
    private HashSet<String> ssidSet;
    private ArrayList<WkAccessPoint> accessPoints;
    private boolean scanned;

    @Deprecated
    public AccessPointHolder() {
        ssidSet = new HashSet<String>();
        accessPoints = new ArrayList<WkAccessPoint>();
        scanned = false;
    }

    /**
     * 获取缓存的AccessPoint实例列表
     * @return AccessPoint实例列表
     */
    @Deprecated
    public ArrayList<WkAccessPoint> getAccessPoints() {
        return accessPoints;
    }
}
