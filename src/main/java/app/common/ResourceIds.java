/*
 * Holds one fixed integer resource id as a shared constant.
 */
package app.common;

public abstract class ResourceIds {
    public static final int resourceId = 2131689522;
}
