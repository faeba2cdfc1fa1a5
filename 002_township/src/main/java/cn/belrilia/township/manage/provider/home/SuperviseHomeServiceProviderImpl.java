/*
 * Exposes, as a Dubbo service, the home-page patrol summary for one area. It checks the area id,
 * reads the area's staff figures through the patrol info service, and only then runs two
 * company-count queries with the same parameter. It copies one number from each of the three
 * results into a new HomePatrolDissolveData.
 */
package cn.belrilia.township.manage.provider.home;

import cn.belrilia.township.manage.model.param.AdminPatrolStatisticsParam;
import cn.belrilia.township.manage.model.vo.admin.AdminPatrolStatisticsVo;
import cn.belrilia.township.manage.model.vo.home.HomePatrolDissolveData;
import cn.belrilia.township.manage.service.manage.ITmPatrolInfoService;

import javax.smarthse.framework.exception.ServiceException;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.beans.factory.annotation.Autowired;

@DubboService
public class SuperviseHomeServiceProviderImpl implements ISuperviseHomeServiceProvider {

    @Autowired
    private ITmPatrolInfoService tmPatrolInfoService;
    @Override
    public HomePatrolDissolveData getPatrolStatisticsList(AdminPatrolStatisticsParam param) {
        // A null area id is rejected before any query runs; a null param itself fails here with a
        // NullPointerException.
        if (param.getAreaId() == null) {
            throw new ServiceException("区域不能为空");
        }
        // The staff row is missing only for an area that sys_area does not hold.
        AdminPatrolStatisticsVo staff = tmPatrolInfoService.getStreetStaffNum(param.getAreaId());
        // The staff lookup doubles as the existence check, so an unknown area stops before either
        // count query runs.
        if (staff == null) {
            throw new ServiceException("该区域不存在");
        }
        HomePatrolDissolveData result = new HomePatrolDissolveData();
        // Only the total company count is kept from this result; the vo's other fields are not
        // copied.
        result.setCompanyTotalNum(tmPatrolInfoService.getPatrolStatisticsTotalWithCompany(param).getAllCompanyNum());
        result.setAllLT4AreaCompanyNum(tmPatrolInfoService.countCompanyNumForHome(param).getAllLT4AreaCompanyNum());
        result.setPeopleNum(staff.getStaffNum());
        return result;
    }
}
