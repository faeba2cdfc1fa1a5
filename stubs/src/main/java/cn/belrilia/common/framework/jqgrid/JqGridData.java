package cn.belrilia.common.framework.jqgrid;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageInfo;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the platform's jqGrid answer: the rows of one page, the page number, the number of
 * pages ({@code total}) and the number of records.
 */
@Data
@NoArgsConstructor
public class JqGridData<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<T> rows;

    private Integer page;

    /** Number of pages. */
    private Integer total;

    /** Number of records over all pages. */
    private int records;

    public JqGridData(PageInfo<T> pageInfo, JqGridParam param) {
        this.rows = pageInfo.getList();
        this.page = pageInfo.getPageNum();
        this.total = pageInfo.getPages();
        this.records = (int) pageInfo.getTotal();
    }

    public JqGridData(List<T> list, JqGridParam param) {
        if (list instanceof Page) {
            Page<T> p = (Page<T>) list;
            this.rows = list;
            this.page = p.getPageNum();
            this.total = p.getPages();
            this.records = (int) p.getTotal();
            return;
        }
        this.page = param == null ? 1 : param.getPage();
        this.records = list == null ? 0 : list.size();
        int size = param == null || param.getRows() == null || param.getRows() <= 0 ? records : param.getRows();
        this.total = size == 0 ? 0 : (records + size - 1) / size;
        // A plain list holds every row: keep those of the asked page.
        this.rows = size == 0 ? list : new ArrayList<>(list.subList(Math.min((page - 1) * size, records), Math.min(page * size, records)));
    }
}
