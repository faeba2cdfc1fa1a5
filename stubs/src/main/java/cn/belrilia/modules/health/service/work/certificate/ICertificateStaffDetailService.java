package cn.belrilia.modules.health.service.work.certificate;

import java.util.Date;

/**
 * Stand-in for the platform's Dubbo staff certificate service.
 */
public interface ICertificateStaffDetailService {

    /**
     * The end of validity of the company's certificate of one type (CertificateStaffTypeEnum id)
     * for one role (OccHeaStaffTypeEnum code), or null.
     */
    Date getCertificateValidate(Long cid, Integer certificateType, Integer staffType);
}
