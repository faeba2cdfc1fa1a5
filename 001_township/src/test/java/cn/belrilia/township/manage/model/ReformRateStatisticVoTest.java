package cn.belrilia.township.manage.model;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class ReformRateStatisticVoTest {

    @Test
    void reformedRateIsHalfUpPercentOrDashWithoutRisk() {
        ReformRateStatisticVo vo = new ReformRateStatisticVo();
        assertEquals("-", vo.getCurrentHasReformedRate());
        assertEquals(0.0, vo.getCurrentHasReformedRateV());

        vo.setHuaxiangHasReformedNum(2);
        vo.setHuaxiangRiskNum(3);
        assertEquals("66.67%", vo.getCurrentHasReformedRate());
        assertEquals(66.67, vo.getCurrentHasReformedRateV());

        vo.setHuaxiangHasReformedNum(0);
        assertEquals("0.00%", vo.getCurrentHasReformedRate());
    }
}
