/*
 * Holds the two API roots of the shop check module in one eager singleton and builds from them the
 * request addresses and the Intents that open its screens. init must run first: until then both
 * roots are empty and every address comes out as a bare relative path. Screens are started by
 * class name under PKG, with an optional shopId extra, and the list addresses share one helper
 * that appends the paging parameters.
 */
package com.zalterix.sdk.check.widgit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Entry of the shop check module: init sets the API addresses (the main API and the common
 * API), the go* methods open its screens and the get* methods give the addresses of its
 * requests. List addresses take a page size (limit) and the number of entries to skip (offset).
 */
public class CheckSDKhelper {

    /**
     * Screen names passed to open are appended to this prefix to form the activity class name.
     */
    static final String PKG = "com.zalterix.sdk.check.ui.";
    private static final CheckSDKhelper INS = new CheckSDKhelper();

    /**
     * Both roots start empty and are replaced only by init.
     */
    private String baseApi = "";
    private String commonApi = "";

    private CheckSDKhelper() {
    }

    public static CheckSDKhelper getIns() {
        return INS;
    }

    /** The API addresses for every later request; each ends with "/". */
    public void init(Context context, String baseApi, String commonApi) {
        this.baseApi = slash(baseApi);
        this.commonApi = slash(commonApi);
    }

    /**
     * Null becomes an empty root; otherwise one trailing slash is ensured, so "api" and "api/"
     * both give "api/" and paths can be joined without adding a separator.
     */
    private static String slash(String s) {
        if (s == null) {
            return "";
        }
        return s.endsWith("/") ? s : s + "/";
    }

    public String getBaseApi() {
        return baseApi;
    }

    public String getCommonApi() {
        return commonApi;
    }

    // ---- screens ----

    /** The shops to check (the module's first screen). */
    public void goShopCheck(Activity activity) {
        open(activity, "MyShopCheckActivity", null);
    }

    /**
     * Opens the same screen as goShopCheck.
     */
    public void goModule(Activity activity) {
        goShopCheck(activity);
    }

    /** The checks waiting for the user's audit. */
    public void goWaitCheck(Activity activity) {
        open(activity, "WaitForCheckActivity", null);
    }

    /** The result of the check of a shop. */
    public void goResult(Activity activity, String shopId) {
        open(activity, "CheckResultActivity", shopId);
    }

    /**
     * A null activity is ignored rather than failing. setClassName with a Context resolves the
     * class in that context's own package, so the screens must be declared in the app's manifest
     * for startActivity to find them.
     */
    private void open(Activity activity, String screen, String shopId) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent().setClassName(activity, PKG + screen);
        // The shopId extra is added only when given, so the list screens get no such key at all.
        if (shopId != null) {
            intent.putExtra("shopId", shopId);
        }
        activity.startActivity(intent);
    }

    // ---- request addresses ----

    private String page(String path, int limit, int offset) {
        // Chooses "&" when the path already has a query. Example: path "inspection/shops", limit
        // 20, offset 40 gives baseApi + "inspection/shops?limit=20&offset=40"; limit is the page
        // size and offset the entries skipped, so zero-based page n of size 20 uses offset 20 * n.
        return baseApi + path + (path.contains("?") ? "&" : "?") + "limit=" + limit + "&offset=" + offset;
    }

    public String getShopCheck(Context context, int limit, int offset) {
        return page("inspection/shops", limit, offset);
    }

    public String getAppSearchUrl(Context context, int limit, int offset) {
        return page("inspection/shops/search", limit, offset);
    }

    public String getWaitCheckUrl(Context context, int limit, int offset) {
        return page("inspection/checks/waiting", limit, offset);
    }

    public String getAuditCheckUrl(Context context, int limit, int offset) {
        return page("inspection/checks/audited", limit, offset);
    }

    public String getTemplateUrl(Context context, int limit, int offset) {
        return page("inspection/templates", limit, offset);
    }

    public String getCreateTemplateUrl(Context context) {
        return baseApi + "inspection/checks";
    }

    public String getModule(Context context) {
        return baseApi + "inspection/checks/items";
    }

    public String getModuleOwer(Context context) {
        return baseApi + "inspection/checks/items/owner";
    }

    public String getProjectCatalogList(Context context) {
        return baseApi + "inspection/catalogs";
    }

    public String getQuickSub(Context context) {
        return baseApi + "inspection/checks/items/submit";
    }

    public String getSubResult(Context context) {
        return baseApi + "inspection/checks/submit";
    }

    public String getCheckedResult(Context context) {
        return baseApi + "inspection/checks/result";
    }

    public String getMyShopCheckedResult(Context context) {
        return baseApi + "inspection/shops/result";
    }

    public String getTemplateResult(Context context) {
        return baseApi + "inspection/templates/result";
    }

    public String getReviewListUrl(Context context) {
        return baseApi + "inspection/reviews";
    }

    public String getReviewSubmitUrl(Context context) {
        return baseApi + "inspection/reviews/submit";
    }

    public String getRejectReview(Context context) {
        return baseApi + "inspection/reviews/reject";
    }

    public String getAppeal(Context context) {
        return baseApi + "inspection/appeals";
    }

    public String getOwn(Context context) {
        return baseApi + "inspection/appeals/own";
    }

    /** Where the pictures and videos of a check are uploaded (the common API). */
    public String getUploadUrl(Context context) {
        // Unlike every other address here, this one is built on commonApi instead of baseApi.
        return commonApi + "files/upload";
    }

    public String getOwnSubmit(Context context) {
        return baseApi + "inspection/appeals/submit";
    }
}
