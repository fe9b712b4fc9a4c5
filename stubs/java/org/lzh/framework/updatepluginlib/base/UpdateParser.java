// Replacement for UpdatePlugin's UpdateParser (no registry serves it): turns the update file into an Update.
package org.lzh.framework.updatepluginlib.base;

import org.lzh.framework.updatepluginlib.model.Update;

/**
 * Parses the body fetched from the configured URL.
 */
public abstract class UpdateParser {

    public abstract Update parse(String response) throws Exception;
}
