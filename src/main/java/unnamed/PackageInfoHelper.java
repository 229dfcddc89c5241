/*
 * Thin wrappers over Context and PackageManager for permission checks, application info, labels,
 * icons and package info, plus two checks about which app a caller uid belongs to. Lookups of a
 * missing package throw NameNotFoundException to the caller.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Binder;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

public class PackageInfoHelper {
    public final Context context;

    public PackageInfoHelper(Context context) {
        this.context = context;
    }

    /**
     * Context.checkCallingOrSelfPermission grants the permission if either the calling process or
     * this app holds it.
     */
    public int checkSelfPermission(String permission) {
        return this.context.checkCallingOrSelfPermission(permission);
    }

    @ResultIgnorabilityUnspecified
    public int checkPackagePermission(String name, String packageName) {
        return this.context.getPackageManager().checkPermission(name, packageName);
    }

    @ResultIgnorabilityUnspecified
    public ApplicationInfo getApplicationInfo2(String packageName, int flag) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(packageName, flag);
    }

    public CharSequence getApplicationLabel2(String packageName) throws PackageManager.NameNotFoundException {
        // Looks up ApplicationInfo with flags 0 first, because getApplicationLabel needs it.
        return this.context.getPackageManager().getApplicationLabel(this.context.getPackageManager().getApplicationInfo(packageName, 0));
    }

    @ResultIgnorabilityUnspecified
    public Pair<CharSequence, Drawable> getAppLabelAndIcon(String packageName) throws PackageManager.NameNotFoundException {
        // One ApplicationInfo lookup serves both the label and the icon.
        ApplicationInfo applicationInfo = this.context.getPackageManager().getApplicationInfo(packageName, 0);
        return Pair.create(this.context.getPackageManager().getApplicationLabel(applicationInfo), this.context.getPackageManager().getApplicationIcon(applicationInfo));
    }

    @ResultIgnorabilityUnspecified
    public PackageInfo getPackageInfo2(String name, int flags) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(name, flags);
    }

    /**
     * If the caller is this app's own uid, the answer comes from InstantAppChecker on this
     * context. Otherwise, on O or later, it resolves the caller's package name from its uid and
     * asks PackageManager. Below O, or when the uid has no name, it returns false.
     */
    public boolean isInstantApp2() {
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return InstantAppChecker.isInstantApp(this.context);
        }
        if (ApiLevel.isAtLeastO()) {
            String nameForUid = this.context.getPackageManager().getNameForUid(Binder.getCallingUid());
            if (nameForUid != null) {
                return this.context.getPackageManager().isInstantApp(nameForUid);
            }
        }
        return false;
    }

    @TargetApi(19)
    public final boolean isPackageOfUid(int uid, String expectedPackage) {
        if (ApiLevel.isAtLeastKitKat()) {
            try {
                AppOpsManager appOpsManager = (AppOpsManager) this.context.getSystemService(Context.APP_OPS_SERVICE);
                if (appOpsManager == null) {
                    throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
                }
                appOpsManager.checkPackage(uid, expectedPackage);
                return true;
            } catch (SecurityException unused) {
                return false;
            }
        }
        String[] packages = this.context.getPackageManager().getPackagesForUid(uid);
        if (expectedPackage == null || packages == null) {
            return false;
        }
        for (int n = 0; n < packages.length; n++) {
            if (expectedPackage.equals(packages[n])) {
                return true;
            }
        }
        return false;
    }
}
