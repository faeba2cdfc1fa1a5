/*
 * Holds one patrol record's item for one enterprise, mapped by MyBatis-Plus to the table
 * tm_patrol_item, with Lombok @Data generating the accessors, equals, hashCode and toString. Each
 * Integer flag, date or count column is written on insert. The four columns ifExistsThree,
 * ifExistsPpe, ifExistsWarning and ifExistsHseFile carry updateStrategy NEVER, so MyBatis-Plus
 * update-by-entity calls leave them out of the SET clause: they keep their inserted value even
 * when the field is set on the entity. Each hseFile string is paired with a matching Last field
 * beside it.
 */
package cn.belrilia.township.manage.entity.manage;

import com.baomidou.mybatisplus.annotation.FieldStrategy;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * <p>
 * 巡查管理主项目表
 * </p>
 *
 */
@Data
@TableName("tm_patrol_item")
public class TmPatrolItem implements Serializable {

	/**
	 * Fixes the serialization version; changing it makes instances serialized under the old value
	 * fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -4282464351086691210L;

	/**
	 * Marks id as the primary key used by MyBatis-Plus calls such as selectById and updateById; no
	 * IdType is given, so key generation follows the library's global id setting.
	 */
	@TableId
	private Long id;

	/**
	 * 企业id
	 */
	private Long cid;

	/**
	 * 巡查id
	 */
	private Long patrolId;

	/**
	 * 是否有安全责任书
	 */
	private Integer ifExistsDeclare;

	/**
	 * 安全责任书签订日期
	 */
	private Date declareDate;

	/**
	 * 责任书状态
	 */
	private Integer declareFlag;

	/**
	 * 是否有安全健康管理体系
	 */
	private Integer ifExistsHealth;

	/**
	 * 安全健康管理体系建立日期
	 */
	private Date healthDate;

	/**
	 * 安全健康管理体系状态
	 */
	private Integer healthFlag;

	/**
	 * 是否有安全检查制度
	 */
	private Integer ifExistsCheck;

	/**
	 * 安全检查制度制定日期
	 */
	private Date checkDate;

	/**
	 * 安全检查制度评估日期
	 */
	private Date evalDate;

	/**
	 * 安全检查制度状态
	 */
	private Integer checkFlag;

	/**
	 * 是否有安全管理培训机制
	 */
	private Integer ifExistsTrain;

	/**
	 * 法定主要负责人/安全管理人员培训数量
	 */
	private Integer trainMianData;

	/**
	 * 管理人员培训数量
	 */
	private Integer trainManageData;

	/**
	 * 培训状态
	 */
	private Integer trainFlag;

	/**
	 * 是否有重大危险源
	 */
	@TableField(updateStrategy = FieldStrategy.NEVER)
	private Integer ifExistsThree;

	/**
	 * 重大危险源数量
	 */
	private Integer threeNum;

	/**
	 * 三定图张贴状态
	 */
	private Integer threeFlag;

	/**
	 * 个人防护用品台账内容
	 */
	@TableField(updateStrategy = FieldStrategy.NEVER)
	private Integer ifExistsPpe;

	/**
	 * 个人防护用品台账
	 */
	private Integer ppeFlag;

	/**
	 * 安全警示标志内容
	 */
	@TableField(updateStrategy = FieldStrategy.NEVER)
	private Integer ifExistsWarning;

	/**
	 * 安全警示标志台账
	 */
	private Integer warningFlag;

	/**
	 * 对应安全管理内容
	 */
	@TableField(updateStrategy = FieldStrategy.NEVER)
	private Integer ifExistsHseFile;

	/**
	 * 上述三项管理台账状态
	 */
	private Integer hseFlag;

	/**
	 * 《重大危险源备案表》（表四）
	 */
	private String hseFileThree;

	/**
	 * 《重大危险源备案表》（表四）（整改旧）
	 */
	private String hseFileThreeLast;
	/**
	 * 《个体防护用品台账》
	 */
	private String hseFileManage;

	/**
	 * 《个体防护用品台账》（整改旧）
	 */
	private String hseFileManageLast;

	/**
	 * 《企业安全培训、教育制度》
	 */
	private String hseFileTrain;

	/**
	 * 《企业安全培训、教育制度》（整改旧）
	 */
	private String hseFileTrainLast;

	/**
	 * 《安全检查和隐患整改制度/操作规程》
	 */
	private String hseFileCheck;

	/**
	 * 《安全检查和隐患整改制度/操作规程》（整改旧）
	 */
	private String hseFileCheckLast;
	/**
	 * 《企业安全健康管理体系》
	 */
	private String hseFileUnitHealth;

	/**
	 * 《企业安全健康管理体系》（整改旧）
	 */
	private String hseFileUnitHealthLast;

	/**
	 * 《员工安全健康管理制度》
	 */
	private String hseFileStaffHealth;

	/**
	 * 《员工安全健康管理制度》（整改旧）
	 */
	private String hseFileStaffHealthLast;

	/**
	 * 创建人
	 */
	private Long createBy;

	/**
	 * 更新人
	 */
	private Long updateBy;

	/**
	 * 创建日期
	 */
	private Date createDate;

	/**
	 * 更新日期
	 */
	private Date updateDate;

	/**
	 * 删除日期
	 */
	private Date deleteDate;

	/**
	 * 是否有效
	 */
	private Boolean isValid;

}
