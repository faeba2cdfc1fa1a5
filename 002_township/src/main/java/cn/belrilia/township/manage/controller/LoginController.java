package cn.belrilia.township.manage.controller;

import cn.belrilia.common.annotation.Log;
import cn.belrilia.common.annotation.LogConstans;
import cn.belrilia.framework.core.domain.ResponseData;
import cn.belrilia.framework.encrypt.annotation.ApiEncrypt;
import cn.belrilia.framework.limit.annotaion.RequestLimit;
import cn.belrilia.framework.web.core.ControllerSupport;
import cn.belrilia.modules.common.enums.BigLogBusinessModuleEnum;
import cn.belrilia.modules.datacentre.model.bigdata.BigLog;
import cn.belrilia.township.manage.bootstrap.security.JwtUtil;
import cn.belrilia.township.manage.bootstrap.security.service.LoginService;
import cn.belrilia.township.manage.bootstrap.security.token.LoginData;
import cn.belrilia.township.manage.enums.sys.SysUserTypeEnum;
import cn.belrilia.township.manage.model.param.LoginByPasswordParam;

import com.sx.log.enums.ActionTypeEnum;
import com.sx.log.enums.UserRoleEnum;

import jakarta.validation.constraints.NotBlank;

import lombok.Generated;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/m/login")
@Validated
public class LoginController extends ControllerSupport {

    private final LoginService loginService;

    @ApiEncrypt(
            request = true
    )
    @BigLog(userRole = UserRoleEnum.GOVERNMENT_STAFF_TYPE, actionType = ActionTypeEnum.LOGIN_TYPE, businessModule = BigLogBusinessModuleEnum.module4)
    @Log(title = "密码登录", type = 1, module = LogConstans.TOWNSHIP)
    @RequestLimit(maxCount = 5, second = 60, expression = "#param.username")
    @PostMapping({"/password"})
    public ResponseData<LoginData> loginByPassword(@Validated @RequestBody LoginByPasswordParam param) {
        if (!this.loginService.checkVCode(param.getKey(), param.getVcode(), true)) {
            return ResponseData.fail("验证码错误！");
        } else {
            LoginData result = this.loginService.loginByPassword(param.getUsername(), param.getPassword(), SysUserTypeEnum.MANAGE.getValue());
            return ResponseData.success(result);
        }
    }

    @PostMapping({"/token/refresh"})
    public ResponseData<LoginData> tokenRefresh(@RequestParam String refreshToken) {
        return ResponseData.success(this.loginService.tokenRefresh(refreshToken));
    }

    @PostMapping({"/sendVCode"})
    public ResponseData<String> sendVCode(@NotBlank(message = "key不能为空") String key) {
        return ResponseData.success("成功", this.loginService.sendVCode(key));
    }

    @PostMapping({"/logout"})
    public ResponseData<String> logout() {
        this.loginService.logout(JwtUtil.getUserId());
        return ResponseData.success();
    }
    @Generated
    public LoginController(final LoginService loginService) {
        this.loginService = loginService;
    }
}
