// Stand-in for the maker's engine class com.obmebex.gdx.jade.JadeGame: a game whose asset and world
// classes are its type arguments; the asset is built with (JadeGame), the world with (JadeAsset).
package com.obmebex.gdx.jade;

import com.badlogic.gdx.utils.GdxRuntimeException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

public abstract class JadeGame<W, A> {

    private W world;
    private A asset;
    private String[] arguments;

    public abstract String getAssetType();

    public String[] getArguments() { return arguments; }
    public void setArguments(String[] arguments) { this.arguments = arguments; }

    public W getWorld() { return world; }
    public A getAsset() { return asset; }

    private Class<?> typeArgument(int index) {
        for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) type).getActualTypeArguments();
                if (args[index] instanceof Class) {
                    return (Class<?>) args[index];
                }
            }
        }
        throw new GdxRuntimeException("no type argument for " + getClass());
    }

    /** Builds and prepares the asset once. */
    @SuppressWarnings("unchecked")
    public void prepare() {
        if (asset == null) {
            try {
                asset = (A) typeArgument(1).getConstructor(JadeGame.class).newInstance(this);
            } catch (ReflectiveOperationException e) {
                throw new GdxRuntimeException(e);
            }
            ((JadeAsset) asset).prepare();
        }
    }

    /** Builds a new world on the prepared asset. */
    @SuppressWarnings("unchecked")
    public W createWorld() {
        prepare();
        try {
            world = (W) typeArgument(0).getConstructor(JadeAsset.class).newInstance(asset);
        } catch (ReflectiveOperationException e) {
            throw new GdxRuntimeException(e);
        }
        return world;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + (arguments == null ? "" : " " + Arrays.toString(arguments));
    }
}
