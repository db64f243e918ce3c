package com.zendera.module_base.config;

/**
 * The app's listener for what the module tells it; the app hands it to BaseConstants.init.
 */
public interface NotifyCallBack {
}
