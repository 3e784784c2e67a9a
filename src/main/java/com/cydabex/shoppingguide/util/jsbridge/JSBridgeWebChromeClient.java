package com.cydabex.shoppingguide.util.jsbridge;

import android.webkit.WebChromeClient;

// SKELETON: to be written
public class JSBridgeWebChromeClient extends WebChromeClient {
}
