/*
 * Decides whether the paper effect shows for a given package. The checks run in a fixed order: an
 * empty name shows, the built-in white set (this app's own package) shows, and the built-in black
 * set (the package installer) hides. After that, a non-empty user whitelist decides alone;
 * otherwise the blacklist hides its members, and with neither list set everything shows. The
 * setters replace a list with a copy, and null clears it.
 */
package com.norbetro.core.logic;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 过滤指定的app
 */
public class PkgFilter {

    private Set<String> whitePkgSet = null;
    private Set<String> blackPkgSet = null;

    private Set<String> defaultWhitePkgSet = null;
    private Set<String> defaultBlackPkgSet = null;

    public PkgFilter(){
        initDefaultPackageSet();
    }

    /**
     * 是否显示动画
     * 规则
     * 1. 如果没有添加白名单和黑名单 则一律默认显示
     * 2.如果有添加白名单 则只有列表内的名单才显示
     * 3.如果有添加黑名单 则只有列表外的名单才显示
     */
    public boolean shouldShowPaper(String pkgName){
        if (TextUtils.isEmpty(pkgName)){
            return true;
        }

        if (TextUtils.isEmpty(pkgName)){
            return false;
        }

        if (defaultWhitePkgSet.contains(pkgName)){
            return true;
        }

        if (defaultBlackPkgSet.contains(pkgName)){
            return false;
        }


        // Example: whitelist empty and blacklist {a} hides "a" and shows "b"; whitelist {b} with
        // blacklist {b} shows "b", because the whitelist decides alone.
        if (whitePkgSet == null || whitePkgSet.isEmpty()){
            if (blackPkgSet == null || blackPkgSet.isEmpty()){
                return true;
            }else{
                return !blackPkgSet.contains(pkgName);
            }
        }else{
            return whitePkgSet.contains(pkgName);
        }
    }

    private void initDefaultPackageSet(){

        //永远不显示的壁纸
        defaultBlackPkgSet = new HashSet<>();
        defaultBlackPkgSet.add("com.android.packageinstaller");

        //永远显示的壁纸
        defaultWhitePkgSet = new HashSet<>();
        // Utils must already hold the application before a PkgFilter is built, since its package
        // name is read here.
        defaultWhitePkgSet.add(Utils.getApp().getPackageName());
    }


    public void setWhitePkgSet(List<String> whitePkgs) {

        // Cleared first so a null list removes the earlier one; the HashSet copy drops duplicates
        // and ignores later changes to the list.
        whitePkgSet = null;

        if (whitePkgs != null){
            whitePkgSet = new HashSet<>(whitePkgs);
        }

    }


    public void setBlackPkgSet(List<String> blackPkgs) {

        // Same replace-or-clear rule as the whitelist setter.
        blackPkgSet = null;

        if (blackPkgs != null){
            blackPkgSet = new HashSet<>(blackPkgs);
        }
    }
}
