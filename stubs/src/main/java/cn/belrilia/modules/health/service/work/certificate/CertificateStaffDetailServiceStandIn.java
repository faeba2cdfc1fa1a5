package cn.belrilia.modules.health.service.work.certificate;

import lombok.RequiredArgsConstructor;

import java.sql.Timestamp;
import java.util.Date;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * In-JVM stand-in for the platform's staff certificate service, over its own table
 * certificate_staff_detail (one row per certificate held by the company's staff).
 */
@DubboService
@RequiredArgsConstructor
public class CertificateStaffDetailServiceStandIn implements ICertificateStaffDetailService {

    private final JdbcTemplate jdbcTemplate;

    @Override
    public Date getCertificateValidate(Long cid, Integer certificateType, Integer staffType) {
        // A plain Date: the driver's Timestamp does not cross Dubbo's serialization as a return value.
        Timestamp date = jdbcTemplate.queryForObject("SELECT MAX(validate_date) FROM certificate_staff_detail"
                + " WHERE cid = ? AND certificate_type = ? AND staff_type = ?", Timestamp.class, cid, certificateType, staffType);
        return date == null ? null : new Date(date.getTime());
    }
}
