package com.zendera.module_base.base;

/**
 * A signed-in user, as the module hands it to the app.
 */
public interface IUser {
}
