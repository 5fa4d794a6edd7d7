/*
 * Holds a fixed JSON string shaped like a user-profile response, with the user fields under
 * responseData and responseCode 2000.
 */
package com.mivolix.palmcon.utils;

public class SampleData {


    public static String sampleJson = "{\"responseData\":{\"uid\":51,\"accountType\":0,\"userType\":0,\"babyGender\":0,\"babyBirthday\":0,\"kindergartenId\":0,\"registerType\":1,\"fansCount\":0,\"followCount\":0,\"friendCount\":0,\"status\":0,\"createTime\":1435743592},\"responseCode\":2000}";


}
