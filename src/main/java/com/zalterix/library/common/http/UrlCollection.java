package com.zalterix.library.common.http;

import com.zalterix.base.utils.constants.Urls;

/**
 * The addresses under the name the older sign-in screens use: the same as {@link Urls}
 * (UrlCollection.Base_Agent_Url is Urls.Base_Agent_Url).
 */
public class UrlCollection extends Urls {
}
