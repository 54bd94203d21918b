// A plain stand-in for the ad SDK: the user agent that the host sets before the SDK starts.
package com.seldania.sdk;

public class EnvironmentInfo {
    public static String platformUserAgent;
}
