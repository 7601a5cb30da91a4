/*
 * Gson target for one message-tip popup and its content, also settable from code through the
 * setters on id, type, sense, afElement, content and the content title. The outer object says
 * which kind of popup it is and in which scene it appears; PopContent holds what is shown and
 * where a tap leads. Absent int keys read as 0, which is none of the listed type values, and an
 * absent content object leaves getContent null.
 */
package com.velvonex.sdk.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A message-tip popup. type 1 image, 2 text, 3 queue, 4 score, 5 bind reminder; sense is the scene that shows it.
 */
public class PopEntity {

    private int id;
    private int type;
    /**
     * Has a getter but no setter, so it only ever comes from the server JSON.
     */
    private int status;
    private int sense;
    @SerializedName("af_element")
    private int afElement;
    private PopContent content;

    public int getAfElement() {
        return afElement;
    }

    public PopContent getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public int getSense() {
        return sense;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public void setAfElement(int afElement) {
        this.afElement = afElement;
    }

    public void setContent(PopContent content) {
        this.content = content;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSense(int sense) {
        this.sense = sense;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * One class serves every popup type, so fields a type does not use arrive as null or 0 when
     * the server leaves them out.
     */
    public static class PopContent {

        private String title;
        private String description;
        private String image;
        @SerializedName("image_horizontal")
        private String imageHorizontal;
        @SerializedName("image_vertical")
        private String imageVertical;
        @SerializedName("jump_link")
        private String jumpLink;
        @SerializedName("jump_type")
        private int jumpType;
        @SerializedName("bind_mode")
        private int bindMode;
        /**
         * Milliseconds.
         */
        @SerializedName("end_time")
        private long endTime;
        /**
         * Stays null when the key is absent, since no initializer is set.
         */
        @SerializedName("bind_list")
        private List<String> bindList;

        public List<String> getBindList() {
            return bindList;
        }

        public int getBindMode() {
            return bindMode;
        }

        public String getDescription() {
            return description;
        }

        public long getEndTime() {
            return endTime;
        }

        public String getImage() {
            return image;
        }

        public String getImageHorizontal() {
            return imageHorizontal;
        }

        public String getImageVertical() {
            return imageVertical;
        }

        public String getJumpLink() {
            return jumpLink;
        }

        public int getJumpType() {
            return jumpType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
