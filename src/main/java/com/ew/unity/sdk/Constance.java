/*
 * Holds constant key strings, grouped in the nested meta_data class, each equal to its own field
 * name.
 */
package com.ew.unity.sdk;

/**
 * 类 描 述：常量类<br>
 */
public class Constance {
    public static final class meta_data{
        public static final String EW_UNITY_APP_ID = "EW_UNITY_APP_ID";
        public static final String EW_UNITY_SIGN_KEY = "EW_UNITY_SIGN_KEY";
        public static final String EW_UNITY_PACKET_ID = "EW_UNITY_PACKET_ID";
    }
}
