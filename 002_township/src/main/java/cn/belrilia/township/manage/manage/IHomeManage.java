/*
 * Contract for building home-page dashboard figures for an area and year, in two result layouts.
 */
package cn.belrilia.township.manage.manage;

import cn.belrilia.township.manage.model.vo.HomeData;
import cn.belrilia.township.manage.model.vo.HomeDataV2;

import java.util.concurrent.ExecutionException;

public interface IHomeManage {

    HomeData getHomeData(Long areaId, int year) throws InterruptedException, ExecutionException;

    HomeDataV2 getHomeDataV2(Long areaId, int year);

}
