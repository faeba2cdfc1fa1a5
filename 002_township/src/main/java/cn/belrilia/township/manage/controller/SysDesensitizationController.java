/*
 * REST endpoints for masked fields: one reveals a single field value, the other pages through
 * records of such reveals. Both scope the request to ZLWQ and delegate to a remote Dubbo provider.
 * The controller itself only adds the caller's identity, client IP and whole-day date bounds.
 */
package cn.belrilia.township.manage.controller;

import cn.hutool.core.date.DateUtil;
import cn.belrilia.common.framework.jqgrid.JqGridData;
import cn.belrilia.framework.core.domain.ResponseData;
import cn.belrilia.framework.core.domain.ResponseStateEnum;
import cn.belrilia.framework.core.utils.ServletUtils;
import cn.belrilia.framework.encrypt.annotation.ApiEncrypt;
import cn.belrilia.framework.web.core.ControllerSupport;
import cn.belrilia.modules.sys.enumd.UserSystemWideEnum;
import cn.belrilia.modules.sys.model.DesensitizationShowClickRecordListParam;
import cn.belrilia.modules.sys.model.DesensitizationShowClickRecordParam;
import cn.belrilia.modules.sys.model.DesensitizationShowClickRecordVo;
import cn.belrilia.modules.sys.provider.IDesensitizationFieldProviderService;
import cn.belrilia.township.manage.bootstrap.security.ShiroUtil;

import com.github.pagehelper.PageInfo;

import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;

import java.util.Objects;

import lombok.RequiredArgsConstructor;

import org.apache.dubbo.config.annotation.DubboReference;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 脱敏字段点击查看记录
 */
@Validated
@RestController
@RequestMapping("/sys/dsi")
@RequiredArgsConstructor
public class SysDesensitizationController extends ControllerSupport {

    /**
     * This field is a Dubbo remote reference and is not final, so the constructor generated by
     * RequiredArgsConstructor does not take it.
     */
    @DubboReference
    private IDesensitizationFieldProviderService desensitizationFieldProviderService;

    /**
     * 点击查看
     *
     * @param code 字段编码
     * @param id   查询记录Id
     * @return 详情数据
     */
    @ApiEncrypt(response = true)
    @PostMapping("show")
    public ResponseData<String> show(@NotBlank(message = "code不能为空") String code,
                                     @NotNull(message = "id不能为空") Long id) {
        // The field code and the viewer's organization, user ID, username and client IP travel in
        // this object; the record id goes to executeQuery separately.
        DesensitizationShowClickRecordParam param = new DesensitizationShowClickRecordParam();
        param.setSystemWideEnum(UserSystemWideEnum.ZLWQ);
        param.setCode(code);
        // getUserInfo() is dereferenced directly, so a logged-in user is required here.
        param.setOid(ShiroUtil.getUserInfo().getOid());
        param.setUserId(ShiroUtil.getLoginUserId());
        param.setUsername(ShiroUtil.getLoginUsername());
        param.setIpAddress(ServletUtils.getClientIP());
        return ResponseData.success(ResponseStateEnum.success.getName(), desensitizationFieldProviderService.executeQuery(id, param));
    }

    /**
     * 查询脱敏字段点击查看列表
     *
     * @param param 查询参数
     * @return 执行列表
     */
    @PostMapping("list")
    public ResponseData<JqGridData<DesensitizationShowClickRecordVo>> list(@RequestBody @Validated DesensitizationShowClickRecordListParam param) {
        param.setSystemWide(UserSystemWideEnum.ZLWQ.getCode());
        // Widen the range to whole days: a begin time of 14:20 becomes 00:00:00 that day and an
        // end time of 09:00 becomes 23:59:59.999 that day. Null bounds are left unset.
        if (Objects.nonNull(param.getBeginTime())) {
            param.setBeginTime(DateUtil.beginOfDay(param.getBeginTime()));
        }
        if (Objects.nonNull(param.getEndTime())) {
            param.setEndTime(DateUtil.endOfDay(param.getEndTime()));
        }
        PageInfo<DesensitizationShowClickRecordVo> pageInfo = desensitizationFieldProviderService.selectRecordLogList(param);
        // The page result and the query parameters are combined into the grid response.
        return ResponseData.success(new JqGridData<>(pageInfo, param));
    }

}
