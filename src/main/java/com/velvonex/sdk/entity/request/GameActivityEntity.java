/*
 * Request body naming one finished task of one game activity; both ids are set through setters and
 * read by Gson from the fields, as there are no getters.
 */
package com.velvonex.sdk.entity.request;

import com.google.gson.annotations.SerializedName;

/**
 * A completed task of a game activity.
 */
public class GameActivityEntity {

    @SerializedName("game_activity_id")
    private String gameActivityId;
    @SerializedName("task_id")
    private String taskId;

    public void setGameActivityId(String gameActivityId) {
        this.gameActivityId = gameActivityId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
