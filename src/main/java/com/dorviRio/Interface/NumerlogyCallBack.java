/*
 * Like IAPITaskCallBack, except onSuccess also carries a type string.
 */
package com.dorviRio.Interface;

public interface NumerlogyCallBack {
    void onSuccess(String result, int APIId, String type);

    void onFailure(String result, int APIId);
}
