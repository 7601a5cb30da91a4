package com.velvonex.sdk.entity;

import com.velvonex.sdk.database.entity.UserEntity;

/**
 * Answer of login, guest register and random user.
 */
public class LoginEntity {

    private UserEntity user;

    public UserEntity getUser() {
        return user;
    }
}
