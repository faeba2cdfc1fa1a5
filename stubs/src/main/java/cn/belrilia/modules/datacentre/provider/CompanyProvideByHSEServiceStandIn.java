package cn.belrilia.modules.datacentre.provider;

import cn.belrilia.modules.datacentre.model.CompanyBaseInfoModel;

import lombok.RequiredArgsConstructor;

import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * In-JVM stand-in for the HSE system's company service, over the tm_company table of schema.sql.
 */
@DubboService(version = "1.0.0")
@RequiredArgsConstructor
public class CompanyProvideByHSEServiceStandIn implements ICompanyProvideByHSEService {

    private final JdbcTemplate jdbcTemplate;

    @Override
    public CompanyBaseInfoModel getCompanyById(Long id) {
        // A plain Date: the driver's Timestamp does not cross Dubbo's serialization as a return value.
        List<CompanyBaseInfoModel> list = jdbcTemplate.query("SELECT create_date FROM tm_company WHERE id = ?", (rs, i) -> {
            CompanyBaseInfoModel company = new CompanyBaseInfoModel();
            Timestamp createDate = rs.getTimestamp("create_date");
            company.setCreateDate(createDate == null ? null : new Date(createDate.getTime()));
            return company;
        }, id);
        return list.isEmpty() ? null : list.get(0);
    }
}
