/*
 * Lists the launchable apps on the device. PackageManager's launcher-intent query is tried first.
 * When it returns null or fewer than ten entries, execCommand runs "pm list packages" and reads
 * its output line by line, getOneAppInfo queries each listed package for launcher activities, and
 * the larger of the two lists is kept. queryMainIntentActivity never returns null, falling back to
 * an empty list.
 */
package com.norbetro.floatingwindow.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class AppListUtil {


    public static List<ResolveInfo> queryMainIntentActivity(final PackageManager pm, Context ctx) {
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> tempList = pm.queryIntentActivities(mainIntent, 0);
        try {
            // Ten is the cut-off below which the shell fallback runs; e.g. with 4 results the
            // fallback replaces them only if it finds 4 or more.
            if (tempList == null || tempList.size() < 10) {
                List<ResolveInfo> tempList2 = getAppList(pm, ctx);
                if (tempList2 != null) {
                    // Ties go to the shell result because the comparison is >=.
                    if (tempList == null || tempList2.size() >= tempList.size()) {
                        tempList = tempList2;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tempList != null ? tempList : new ArrayList<ResolveInfo>();
    }

    /**
     * Returns null when the command throws or prints nothing, otherwise a possibly empty list of
     * launcher activities for the listed packages.
     */
    public static List<ResolveInfo> getAppList(final PackageManager pm, Context context) {
        ArrayList<ResolveInfo> resultList = new ArrayList<>();
        ArrayList<String> appList = null;
        try {
            appList = execCommand("pm list packages");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        if (appList == null || appList.size() == 0) {
            return null;
        } else {
            for (int i = 0; i < appList.size(); i++) {
                String pkName = appList.get(i);
                getOneAppInfo(resultList, pm, pkName, context);
            }
        }
        return resultList;
    }

    /**
     * 执行 command 命令，<br>
     * <p/>
     * 返回该命令的执行结果所打印的信息。
     *
     * @param command ：要执行的命令。
     */
    public static ArrayList<String> execCommand(String command) throws Exception {
        ArrayList<String> result = new ArrayList<String>();

        // Runtime.exec(String) splits the command on whitespace and starts it directly, without a
        // shell.
        Process proc = Runtime.getRuntime().exec(command); //这句话就是shell与高级语言间的调用
        // 如果有参数的话可以用另外一个被重载的exec方法
        InputStream inputstream = proc.getInputStream();
        InputStreamReader inputstreamreader = new InputStreamReader(inputstream);
        BufferedReader bufferedreader = new BufferedReader(inputstreamreader);

        // read the command output
        String line = "";
        // All standard output is read to the end before waitFor, so the process cannot stall on a
        // full output pipe.
        while ((line = bufferedreader.readLine()) != null) {
            result.add(line);
        }
        try {
            // A non-zero exit code is only logged; the lines already read are still returned.
            if (proc.waitFor() != 0) {
                System.err.println("exit value = " + proc.exitValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputstream != null)
                    inputstream.close();
                inputstreamreader.close();
                bufferedreader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * 根据包名, 通过查询在有启动Activtiy的应用程序
     *
     * @param pkName     包名
     */
    public static void getOneAppInfo(ArrayList<ResolveInfo> resultList, final PackageManager pm, String pkName, Context context) {
        try {
            // pm prints lines such as "package:com.example.app", and the text after the first
            // colon is the package name; a line without a colon throws inside the try and is
            // skipped.
            pkName = pkName.split(":")[1];
            Intent mainIntent = new Intent();
            mainIntent.setAction(Intent.ACTION_MAIN);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            // setPackage limits the query to that package's launcher activities, so one package
            // can add several entries or none.
            mainIntent.setPackage(pkName);
            List<ResolveInfo> list = pm.queryIntentActivities(mainIntent, 0);
            // 循环得到对应的ResolveInfo信息
            for (int i = 0; i < list.size(); i++) {
                resultList.add(list.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
