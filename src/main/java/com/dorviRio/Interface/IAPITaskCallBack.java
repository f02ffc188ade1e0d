/*
 * Reports a request's result string with its integer id, on success or failure.
 */
package com.dorviRio.Interface;

public interface IAPITaskCallBack {
    void onSuccess(String result, int APIId);

    void onFailure(String result, int APIId);
}
