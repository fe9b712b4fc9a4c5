// Replacement for UpdatePlugin's UpdateConfig (no registry serves it): where the update file is and how to read it.
package org.lzh.framework.updatepluginlib;

import org.lzh.framework.updatepluginlib.base.UpdateParser;

/**
 * The update file's URL and the parser for its body.
 */
public class UpdateConfig {

    String url;
    UpdateParser parser;

    public static UpdateConfig createConfig() {
        return new UpdateConfig();
    }

    public UpdateConfig setUrl(String url) {
        this.url = url;
        return this;
    }

    public UpdateConfig setUpdateParser(UpdateParser parser) {
        this.parser = parser;
        return this;
    }
}
