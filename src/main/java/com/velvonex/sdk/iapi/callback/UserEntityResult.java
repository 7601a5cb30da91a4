package com.velvonex.sdk.iapi.callback;

import com.velvonex.sdk.database.entity.UserEntity;

import java.io.Serializable;

/**
 * Outcome of a login or account call: the user (when there is one), a message and a status code
 * (0 success, 15 account warning, anything else failure, as LoginUiManager reads it).
 */
public class UserEntityResult implements Serializable {
    private UserEntity userEntity;
    private String message;
    private int statusCode;

    public UserEntityResult(String message) {
        this.message = message;
    }

    public UserEntityResult(int statusCode) {
        this.statusCode = statusCode;
    }

    public UserEntityResult(String message, int statusCode) {
        this.message = message;
        this.statusCode = statusCode;
    }

    public UserEntityResult(UserEntity userEntity) {
        this.userEntity = userEntity;
    }

    public UserEntityResult(UserEntity userEntity, String message) {
        this.userEntity = userEntity;
        this.message = message;
    }

    public UserEntityResult(UserEntity userEntity, int statusCode) {
        this.userEntity = userEntity;
        this.statusCode = statusCode;
    }

    public UserEntity getUserEntity() {
        return userEntity;
    }

    public String getMessage() {
        return message;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * Names the user by id only: the entity's own text holds its password and tokens.
     */
    @Override
    public String toString() {
        return "UserEntityResult{" +
                "userId=" + (userEntity == null ? null : userEntity.getUserId()) +
                ", message='" + message + '\'' +
                ", statusCode=" + statusCode +
                '}';
    }
}
