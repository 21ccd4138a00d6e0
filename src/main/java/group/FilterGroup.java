package group;

import java.util.ArrayList;
import java.util.List;

import gpu.GPUFilter;
import target.RenderTarget;

/**
 * A chain of filters used as one: a frame from outside goes to the initial filters, what the
 * terminal filter draws into the group goes on to the group's own targets.
 */
public class FilterGroup extends GPUFilter {
    private final List<GPUFilter> initialFilters = new ArrayList<>();
    private final List<GPUFilter> filters = new ArrayList<>();
    private GPUFilter terminalFilter;

    public FilterGroup() {
        super(1);
    }

    public void addInitialFilter(GPUFilter filter) {
        initialFilters.add(filter);
        filters.add(filter);
    }

    public void addFilter(GPUFilter filter) {
        filters.add(filter);
    }

    public void addTerminalFilter(GPUFilter filter) {
        terminalFilter = filter;
        filters.add(filter);
    }

    @Override
    public void draw(int texture, RenderTarget source, boolean isMerge) {
        for (RenderTarget filter : source == terminalFilter ? outputs : initialFilters) {
            filter.draw(texture, source, isMerge);
        }
    }

    @Override
    public void destroy() {
        for (GPUFilter filter : filters) {
            filter.destroy();
        }
    }

    /** A group renders through its filters only. */
    @Override
    protected String getShaderName() {
        return null;
    }
}
