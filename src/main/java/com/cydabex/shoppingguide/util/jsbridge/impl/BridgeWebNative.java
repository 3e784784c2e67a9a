package com.cydabex.shoppingguide.util.jsbridge.impl;

// SKELETON: to be written
public class BridgeWebNative {
}
