package com.zalterix.base.frame.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.zalterix.log.Log;

import dalvik.system.DexFile;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class MultiDexUtils {

    private static final String EXTRACTED_NAME_EXT = ".classes";
    private static final String EXTRACTED_SUFFIX = ".zip";
    private static final String PREFS_FILE = "multidex.version";
    private static final String KEY_DEX_NUMBER = "dex.number";
    private static final String SECONDARY_FOLDER_NAME = "code_cache" +
            File.separator + "secondary-dexes";
    private SharedPreferences getMultiDexPreferences(Context context) {
        return context.getSharedPreferences(PREFS_FILE,
                Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB ? Context.MODE_PRIVATE :
                        Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
    }

    /**
     * Get apk file path and dex file path from context
     */
    public List<String> getSourcePaths(Context context)
            throws PackageManager.NameNotFoundException, IOException {
        ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
        File sourceApk = new File(applicationInfo.sourceDir);
        File dexDir = new File(applicationInfo.dataDir, SECONDARY_FOLDER_NAME);
        List<String> sourcePaths = new ArrayList<String>();
        sourcePaths.add(applicationInfo.sourceDir); //add the default apk path
        //the prefix of extracted file, ie: test.classes
        String extractedFilePrefix = sourceApk.getName() + EXTRACTED_NAME_EXT;
        //the total dex numbers
        int totalDexNumber = getMultiDexPreferences(context).getInt(KEY_DEX_NUMBER, 1);
        // With the APK named app.apk and dex.number 3, this looks for app.apk.classes2.zip and
        // app.apk.classes3.zip. A single missing file aborts with IOException instead of returning
        // a partial list.
        for (int secondaryNumber = 2; secondaryNumber <= totalDexNumber; secondaryNumber++) {
            //for each dex file, ie: test.classes2.zip, test.classes3.zip...
            String fileName = extractedFilePrefix + secondaryNumber + EXTRACTED_SUFFIX;
            File extractedFile = new File(dexDir, fileName);
            if (extractedFile.isFile()) {
                sourcePaths.add(extractedFile.getAbsolutePath());
            } else {
                throw new IOException("Missing extracted secondary dex file '" + extractedFile.getPath() + "'");
            }
        }
        return sourcePaths;
    }
    /**
     * Get classes from dex files
     */
    public List<String> getExternalDexClasses(Context context) throws PackageManager.NameNotFoundException, IOException {
        List<String> sourcePaths = getSourcePaths(context);
        // Returns null, not an empty list, when only the APK path is present.
        if (sourcePaths.size() <= 1) {
            return null;
        }
        sourcePaths.remove(0);//remove the apk file path
        List<String> externalClasses = new ArrayList<String>();
        for (String filePath : sourcePaths) {
            DexFile dexFile;
            try {
                if (filePath.endsWith(EXTRACTED_SUFFIX)) {
                    // Zip archives are loaded with their optimized output at the path plus ".tmp".
                    // The original IOException is replaced by one naming the file.
                    dexFile = DexFile.loadDex(filePath, filePath + ".tmp", 0);
                } else {
                    dexFile = new DexFile(filePath);
                }
                Enumeration<String> classNames = dexFile.entries();
                while (classNames.hasMoreElements()) {
                    externalClasses.add(classNames.nextElement());
                }
            } catch (IOException e) {
                throw new IOException("Error at loading dex file '" + filePath + "'");
            }
        }
        return externalClasses;
    }
    /**
     * Filter loaded classes
     */
    public List<String> getLoadedExternalDexClasses(Context context) {
        try {
            List<String>  externalClasses = getExternalDexClasses(context);
            if (externalClasses == null || externalClasses.isEmpty()) {
                return new ArrayList<String>();
            }
            List<String> loadedClasses = new ArrayList<String>();
            ClassLoader classLoader = context.getClassLoader();
            //find loaded class by class name through the application class loader
            Method method = ClassLoader.class.getDeclaredMethod(
                    "findLoadedClass", String.class);
            method.setAccessible(true);

            for (String className : externalClasses) {
                Object klass = method.invoke(classLoader, className);
                if (klass != null) {
                    loadedClasses.add(className.replaceAll("\\.", "/").replaceAll("$", ".class"));
                }
            }
            return loadedClasses;
        } catch (Exception e) {
            Log.e(e.getMessage());
        }
        return new ArrayList<>();
    }
}
