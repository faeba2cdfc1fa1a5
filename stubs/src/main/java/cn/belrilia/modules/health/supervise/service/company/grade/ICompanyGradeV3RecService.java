package cn.belrilia.modules.health.supervise.service.company.grade;

/**
 * Stand-in for the platform's Dubbo company grade (V3) record service; injected, never called.
 */
public interface ICompanyGradeV3RecService {
}
