/*
 * Exposes the attributes of one level XML element to a mission through AttributeSource.
 */
package com.selnoto.islanddefence;

import com.badlogic.gdx.utils.XmlReader;
import com.selnoto.islanddefence.mission.AttributeSource;

class XmlAttributeLookup implements AttributeSource {
    final GameSettings settingsOwner;
    private final XmlReader.Element element;

    XmlAttributeLookup(GameSettings settingsOwner, XmlReader.Element element) {
        this.settingsOwner = settingsOwner;
        this.element = element;
    }

    @Override
    public String getAttribute(String attributeName) {
        // Returns null for a missing attribute instead of throwing.
        return element.getAttribute(attributeName, null);
    }
}
