package com.velsatia.zgdj.model.app.ask;

/**
 * 问题目录: one child catalog of getQuestionCatalog.
 */
public class QuestionCatalogEntity {
}
