package com.velsatia.zgdj.model.app.examine;

import java.io.Serializable;

/**
 * The attempt an answer sheet belongs to.
 */
public class ExamineTestHistoryEntity implements Serializable {

    private String moduleName;

    public String getModuleName() {
        return moduleName;
    }
}
