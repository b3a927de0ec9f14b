/*
 * Declares the training-class operations a caller can request: a list filtered by keyword, and a
 * course's intro, detail and enroll data by course id. It also declares saving a course with scan
 * result, sign address and coordinates, and every call reports its outcome through a callback
 * listener.
 */
package com.velsatia.zgdj.core.train;

import com.velsatia.zgdj.api.IApiCallbackListener;

public interface ITrainAction {
    public void getTrainClassList(String keyword,IApiCallbackListener actionListener);

    public void getTrainClassIntro(int courseId,IApiCallbackListener actionListener);

    public void getTrainClassDetail(int courseId, IApiCallbackListener listener);

    public void getTrainClassEnroll(int courseId, IApiCallbackListener listener);

    public void saveTrainClass(int courseId, String scanResult,
                                String signAddress,
                                double lat,
                                double lon,
                                IApiCallbackListener listener);

}
