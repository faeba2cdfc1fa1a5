package cn.belrilia.modules.health.fcyth.service;

/**
 * Stand-in for the platform's Dubbo service of to-be-confirmed company clues (分层一体化).
 */
public interface IFcythTbcCompanyClueService {

    void addTbcCompanyClueByXzxg(Long cid, String commitName, String commitReason, String commitFile, Long operateId);
}
