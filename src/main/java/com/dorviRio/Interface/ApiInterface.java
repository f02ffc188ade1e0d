/*
 * Holds the astrologer-info endpoint, built by appending a path to MyConfig.URL.
 */
package com.dorviRio.Interface;

import com.dorviRio.utils.MyConfig;

public interface ApiInterface {

    String astrologerUrl = MyConfig.URL + "astrologersinfo.php";

}
