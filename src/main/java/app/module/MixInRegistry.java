/*
 * Maps a type's raw class, wrapped in a ClassKey, to a Deserializer. The map starts null, and
 * until it is assigned every lookup returns null.
 */
package app.module;

import com.fasterxml.jackson.databind.deser.i_2;

import core.Deserializer;
import core.TypeInfo;

import java.io.Serializable;
import java.util.HashMap;

import types.ClassKey;

public final class MixInRegistry extends i_2
implements Serializable
{
    public HashMap mixIns = null;
    public final boolean useTypeIds;

    public MixInRegistry() {
        super(0);
        this.useTypeIds = false;
        return;
    }

    public final Deserializer findMixIn(final TypeInfo type) {
        final HashMap mixIns = this.mixIns;
        if (mixIns != null) {
            // A fresh ClassKey is built on each call, so the HashMap lookup depends on ClassKey
            // equality rather than identity.
            return (Deserializer) mixIns.get(new ClassKey(type.rawClass));
        } else {
            return null;
        }
    }
}
