package com.velsatia.zgdj.core.train;

import com.velsatia.zgdj.api.IApiCallbackListener;

/**
 * Train class requests. Every method returns nothing; results arrive through the given listener,
 * and the implementation drops the call when the listener is null.
 */
public interface ITrainAction {
    public void getTrainClassList(String type,IApiCallbackListener actionListener);

    public void getTrainClassIntro(int eventId,IApiCallbackListener actionListener);

    public void getTrainClassDetail(int eventId, IApiCallbackListener listener);

    public void getTrainClassEnroll(int eventId, IApiCallbackListener listener);

    public void saveTrainClass(int eventId, String description,
                                String contactPerson,
                                double lat,
                                double lon,
                                IApiCallbackListener listener);

}
