/*
 * Serializable holder of one public url field, which toString prints in quotes inside braces.
 */
package com.dranero.wzgdykd.exchangeaction;

import java.io.Serializable;

public class ExchangeActionEntity implements Serializable {

    public String url;

    @Override
    public String toString() {
        return "ExchangeActionEntity{" +
                "url='" + url + '\'' +
                '}';
    }
}
