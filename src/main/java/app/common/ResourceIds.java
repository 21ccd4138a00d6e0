package app.common;

public abstract class ResourceIds {
    public static final int resourceId;
    
    static {
        resourceId = 2131689522;
    }
}
