package com.zendera.module_base.manager.user;

import com.zendera.module_base.base.IUser;

/**
 * The user the server signs in: createTime is the registration time in milliseconds.
 */
public class UserVo implements IUser {
    public String userId;
    public String token;
    public String unionid;
    public String qqCode;
    public String qqJumpKey;
    public long createTime;
}
