/*
 * Calls the supervise-home provider's patrol statistics for the fixture's city in the current year
 * and checks its company and staff counts. It then checks that an unknown area id and a null one
 * each fail with their own message.
 */
package cn.belrilia.township.manage.provider;

import cn.belrilia.township.manage.model.param.AdminPatrolStatisticsParam;
import cn.belrilia.township.manage.provider.home.ISuperviseHomeServiceProvider;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

/** The supervise-home patrol data through the provider bean. */
class SuperviseHomePatrolDataTest extends PatrolStatisticsTestRows {

    @Autowired
    private ISuperviseHomeServiceProvider provider;

    @Test
    void cityPatrolDataCountsCompaniesAndStaff() {
        AdminPatrolStatisticsParam param = new AdminPatrolStatisticsParam();
        param.setAreaId(C);
        param.setAreaLevel(2);
        param.setYear(YEAR);
        // 6 valid companies, 2 of them registered above street level; 2 role-16 users on S11 (S12's is forbidden).
        assertThat(provider.getPatrolStatisticsList(param)).extracting("companyTotalNum", "allLT4AreaCompanyNum", "peopleNum", "data")
                .containsExactly(6, 2, 2, null);

        // The same param object is reused, so only the area id changes between the three calls.
        param.setAreaId(9999999L);
        assertThatThrownBy(() -> provider.getPatrolStatisticsList(param)).hasMessage("该区域不存在");
        param.setAreaId(null);
        assertThatThrownBy(() -> provider.getPatrolStatisticsList(param)).hasMessage("区域不能为空");
    }
}
