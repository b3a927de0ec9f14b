/*
 * Pairs a single noteId with a list of MineNoteEntity records from one reply; noteId stays 0 and
 * the list stays null when the reply omits them.
 */
package com.velsatia.zgdj.model.api;

import com.velsatia.zgdj.model.app.mine.MineNoteEntity;

import java.util.List;

public class MineNoteApiResponse extends ApiResponse {
  private int noteId;
  private List<MineNoteEntity> noteList;

  public int getNoteId() {
    return noteId;
  }

  public void setNoteId(int noteId) {
    this.noteId = noteId;
  }

  public List<MineNoteEntity> getNoteList() {
    return noteList;
  }

  public void setNoteList(List<MineNoteEntity> noteList) {
    this.noteList = noteList;
  }
}
